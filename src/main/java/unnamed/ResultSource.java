package unnamed;

/** A source of results of type T, as a ResultProvider hands it out. */
public interface ResultSource<T> {
}
