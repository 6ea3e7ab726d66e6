// Stand-in for the data service's query options: passed through to the repository as they are.
package app.query

open class QueryOptions
