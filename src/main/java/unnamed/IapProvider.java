package unnamed;

/**
 * Base class of the IAP providers.
 *
 */
public abstract class IapProvider {

	/**
	 * Creates a new instance of proper IAP provider.
	 */
	public static IapProvider createProvider() throws ClassNotFoundException {
		// Any failure, including a missing content handler API, falls through to the
		// ClassNotFoundException below.
		try {
			final Class providerClass;

			// the provider needs the content handler API
			Class.forName("javax.microedition.content.RequestListener");
			// The provider is looked up by name, so it is only loaded once the content handler
			// check has passed.
			providerClass = Class.forName("unnamed.IapManager");
			return (IapProvider) providerClass.newInstance();

		} catch (Exception e) {
		}

		throw new ClassNotFoundException("No IAP");
	}
}
