/*
 * Holds the state of a suspended DataRepository.load call, with two untyped slots and a cache.
 * invokeSuspend stores the result it receives, sets the sign bit of label and calls load again
 * with this frame.
 */
package unnamed;

public final class RepositoryContinuation extends SuspendFrame
{
    public Object first;
    public Object second;
    public RepositoryCache cache;
    public Object result;
    public int label;
    public final DataRepository owner;

    public RepositoryContinuation(final DataRepository owner, final SuspendFrame complete)
    {
        super(complete);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.owner.load(null, this);
        return result;
    }
}
