// Stand-in for a kotlinx.coroutines Channel.
package channels;

public class MessageChannel {
}
