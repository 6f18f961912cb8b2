package unnamed;

public class RechargeDoneEvent {
}
