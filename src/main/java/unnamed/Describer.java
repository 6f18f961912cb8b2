package unnamed;

public interface Describer {
     String describe(DataSpec spec);
}
