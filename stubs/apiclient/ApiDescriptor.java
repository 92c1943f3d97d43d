// Stand-in for the Google Play services API key, which does not run here.
package apiclient;

public final class ApiDescriptor<O> {
}
