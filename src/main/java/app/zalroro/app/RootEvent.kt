/*
 * Marks event types; the test's Added implements it without adding members.
 */
package app.zalroro.app

interface RootEvent
