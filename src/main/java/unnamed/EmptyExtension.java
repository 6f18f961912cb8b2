package unnamed;

/** An {@link Extension} that adds nothing. */
public final class EmptyExtension extends Extension {}
