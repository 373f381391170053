package app.data.local;

/**
 * A Repeat row as the repeat reply builds it; stored through setProfile.
 */
public class RepeatTransaction extends ProfileDetails {
}
