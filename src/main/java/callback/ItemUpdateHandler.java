package callback;

public interface ItemUpdateHandler<T> {
    void accept(T items);
}
