package eventbus;

/**
 * The bus a ThreadEnforcer guards; its identifier names it in the enforcer's message.
 */
public class EventBus {
    private final String identifier;

    public EventBus(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        return "[EventBus \"" + identifier + "\"]";
    }
}
