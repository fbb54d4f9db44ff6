// Stand-in for a type of vivo's ad SDK: a location the app may hand to it.
package com.vivo.mobilead.model;

public class VLocation {
}
