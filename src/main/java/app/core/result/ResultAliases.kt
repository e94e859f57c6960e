package app.core.result

// Names under which callers in this package reach the shared result types.
typealias Success<T> = data.result.Success<T>
