package unnamed;

public interface DataFetcher {
    Object fetchData(Function2 block, Continuation continuation);

    Flow getData();
}
