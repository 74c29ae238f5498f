// Stand-in for a Yandex Mobile Ads internal (shortened to yads.s90), a parameter type of
// ConverterClickAction's library branches.
package yads;

public class s90 {
}
