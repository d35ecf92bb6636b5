/*
 * Holds the state of a suspended FetchAndUpdateAppConfigUseCase.fetchAndUpdate call. invokeSuspend
 * stores the result it receives, sets the sign bit of label and calls fetchAndUpdate again with
 * this frame, then returns whatever that call returns.
 */
package unnamed;

import com.example.domain.models.AppConfig;

public final class AppConfigLoadContinuation extends SuspendFrame
{
    public AppConfig config;
    public Object result;
    public int label;
    public final FetchAndUpdateAppConfigUseCase owner;

    public AppConfigLoadContinuation(final FetchAndUpdateAppConfigUseCase owner, final SuspendFrame complete)
    {
        super(complete);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.owner.fetchAndUpdate(null, this);
        return result;
    }
}
