// Stand-in for the data service's query filter: passed through to the repository as it is.
package app.query

open class QueryFilter
