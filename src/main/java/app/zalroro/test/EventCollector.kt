/*
 * Asserter casts an aggregate to this to read its recorded events.
 */
package app.zalroro.test

interface EventCollector {
  val collectedEvents: List<*>
}
