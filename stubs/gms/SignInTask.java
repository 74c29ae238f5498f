// Stand-in for Play services' sign-in task: its result callbacks.
package gms;

public class SignInTask {
    public callbacks.ResultCallback callbacks;
}
