// Stand-in for Play services' GoogleApiClient.
package gms;

public class ApiClient {
}
