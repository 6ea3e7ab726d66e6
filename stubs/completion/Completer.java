// Stand-in for Play services' TaskCompletionSource: completes its u7.q_2 task once with a result.
package completion;

public class Completer extends u7.q_2 {
}
