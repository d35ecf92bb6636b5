/*
 * Runs one topic action against a CoroutineScope2 receiver. Variant 0 passes the topic under
 * SubscribeKeys.TOPIC and variant 1 under SwitchKeys.TOPIC. create copies the topic and variant
 * into a new instance and stores the receiver in scope. invoke then runs invokeSuspend on that
 * copy at once. The action therefore reads scope only on instances made by create.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TopicAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String topic;
    public final int variant;
    /**
     * Set only by create; stays null on a directly constructed instance.
     */
    public Object scope;

    public TopicAction(String topic, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.topic = topic;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0:
                TopicAction mqttSubscribeTopic;
                mqttSubscribeTopic = new TopicAction(topic, completion, 0);
                mqttSubscribeTopic.scope = value;
                return mqttSubscribeTopic;
            // Any variant other than 0 is copied as variant 1.
            default:
                TopicAction mqttSwitchTopic;
                mqttSwitchTopic = new TopicAction(topic, completion, 1);
                mqttSwitchTopic.scope = value;
                return mqttSwitchTopic;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                ((TopicAction) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((TopicAction) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope2 scope = (CoroutineScope2) this.scope;
        switch (this.variant) {
            case 0:
                // A failed resumption result is rethrown before the action runs.
                ResultKt.throwOnFailure(obj);
                scope.performAction(SubscribeKeys.TOPIC, topic);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                scope.performAction(SwitchKeys.TOPIC, topic);
                return Unit.INSTANCE;
        }
    }
}
