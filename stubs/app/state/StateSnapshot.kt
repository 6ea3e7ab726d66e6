// Stand-in for DataStore's preferences snapshot: the values as they stood after one edit.
package app.state

class StateSnapshot(@JvmField val values: Map<String, Any?>)
