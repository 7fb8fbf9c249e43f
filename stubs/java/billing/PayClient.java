// Stand-in for the payment SDK, which can't be had here: every payment answers unpaid, unless a
// test's own call sets the answer.
package billing;

public class PayClient {
    private static boolean answerPaid;

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static boolean pay(String orderId, int amount) {
        return answerPaid;
    }
}
