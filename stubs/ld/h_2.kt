// Stand-in for kotlinx.coroutines' Flow: p() collects into a collector.
package ld

interface h_2 {
    suspend fun p(collector: i_2)
}
