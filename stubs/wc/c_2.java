// Stand-in for an ad SDK internal (shortened to wc.c_2) that UnitSheetClickListener's code 24 hands
// to yads.o90. Nothing constructs it.
package wc;

public class c_2 {
}
