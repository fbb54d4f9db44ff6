/*
 * Receives an identifier change as a number and a key; IdentifierObserverTest shows
 * IdentifierObserver passing it the id and key it was built with.
 */
package vivo.identifier;

public interface IdentifierIdClient {
    void onIdentifierChange(int identifierId, String key);
}
