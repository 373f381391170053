package app.data.local;

/**
 * A RepeatDetails row as the repeat reply builds it; stored through setPayment.
 */
public class RepeatDetails extends CacheAction {
}
