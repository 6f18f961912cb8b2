package unnamed;

public class DefaultPlugin extends Plugin {
    /**
     * Created eagerly. The field is public and not final, so reassigning it changes what
     * getInstance returns.
     */
    public static DefaultPlugin instance = new DefaultPlugin();

    public static Plugin getInstance() {
        return instance;
    }
}
