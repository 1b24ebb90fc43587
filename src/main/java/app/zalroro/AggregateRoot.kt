package app.zalroro

// Not serializable itself, so emit stays out of the root's state.
abstract class AggregateRoot<E : Any> {
  lateinit var emit: E
}
