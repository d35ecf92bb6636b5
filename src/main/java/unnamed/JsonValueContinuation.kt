/*
 * Reads one JSON element from the lexer of jsonParser as a suspendable step, so that nested values
 * can be read through a RecursionScope. The first token picks the result: bytes 1 and 0 give
 * readBoolean(true) and readBoolean(false), 6 hands off to JsonTreeReader.readValue, which may
 * suspend, and 8 gives readNull. Any other token goes to lexer.fail first.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class JsonValueContinuation(
    val jsonParser: JsonTreeReader,
    completion: Continuation?,
) : CompiledSuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    var label: Int = 0

    var originalDescriptor: RecursionScope? = null

    /**
     * p2 is not used; each call builds a new instance that holds the scope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as RecursionScope?
        val completion = p3 as Continuation?
        val continuation = JsonValueContinuation(jsonParser, completion)
        continuation.originalDescriptor = scope
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val parser = jsonParser
        val lexer = parser.lexer as JsonLexer
        var outcome = result
        if (label != 0) {
            if (label != 1) {
                error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(outcome)
        } else {
            ResultKt.throwOnFailure(outcome)
            val scope = originalDescriptor
            val token = lexer.nextToken()
            if (token == 1.toByte()) {
                return parser.readBoolean(true)
            }
            if (token == 0.toByte()) {
                return parser.readBoolean(false)
            }
            if (token != 6.toByte()) {
                if (token != 8.toByte()) {
                    lexer.fail("Can't begin reading element, unexpected token")
                }
                return parser.readNull()
            }
            // label is set first so that, if readValue suspends, the later resume returns its
            // result directly.
            label = 1
            outcome = JsonTreeReader.readValue(parser, scope, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return outcome
    }
}
