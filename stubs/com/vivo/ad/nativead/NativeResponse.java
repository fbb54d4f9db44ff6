// Stand-in for a type of vivo's ad SDK; the project only declares a field of it.
package com.vivo.ad.nativead;

public interface NativeResponse {
}
