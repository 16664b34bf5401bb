// Stand-in for the billing library's key provider type, which the app registers.
package tiny.lib.billing;

public interface PublicKeyProvider {
	String getPublicKey();
}
