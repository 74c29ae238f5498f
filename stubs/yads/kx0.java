// Stand-in for a Yandex Ads internal value type.
package yads;

public class kx0 {
}
