// Stand-in for the Compose runtime's State (a value holder read by the composition), part of the
// Compose stand-in in stubs/unnamed: only the member the app reads.
package androidx.compose.runtime

interface State<T> {
    val value: T
}
