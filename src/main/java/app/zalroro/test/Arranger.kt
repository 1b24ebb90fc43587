/*
 * Runs an optional arrangement lambda against the collector as Events, requires at least one
 * collected event, then clears them so later checks see only new events.
 */
package app.zalroro.test

import io.kotest.assertions.withClue
import io.kotest.matchers.collections.shouldNotHaveSize

class Arranger<Commands, Root, Events, Event> internal constructor(
  private val aggregate: EventCollector,
) {

  operator fun invoke(
    apply: (Events.() -> Unit)? = null,
  ): Actor<Commands, Root, Event> {
    apply?.also {
      it(aggregate as Events)
      withClue("No events arranged!") {
        aggregate.collectedEvents shouldNotHaveSize 0
      }
      // Arranged events are history, not the outcome of the act under test
      (aggregate.collectedEvents as MutableList<*>).clear()
    }
    // The same collector object serves as both the Events and the Commands receiver.
    return Actor(aggregate as Commands)
  }
}
