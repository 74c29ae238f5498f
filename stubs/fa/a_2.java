// Stand-in for Firebase's executor owner.
package fa;

public class a_2 {
}
