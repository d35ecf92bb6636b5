package unnamed

/** Compose runtime's MutableState under the name the files use: a value the screen reads and an effect sets. */
class MutableState<T>(var value: T)
