package app.zalroro.test

class Asserter<Commands, Root, Event, Result> internal constructor(
  aggregate: Commands,
  commander: Commands.() -> Result,
) {
  private val collected = (aggregate as EventCollector).collectedEvents
  // What an earlier act recorded is not this act's outcome.
  private val before = collected.size
  val result: Result = aggregate.commander()
  @Suppress("UNCHECKED_CAST")
  val events = collected.drop(before) as List<Event>
}
