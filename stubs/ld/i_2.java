// Stand-in for kotlinx.coroutines' FlowCollector.
package ld;

public interface i_2 {
}
