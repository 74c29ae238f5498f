// Stand-in for OkHttp's RealConnection as the exchange finder returns it.
package de;

public class o {
}
