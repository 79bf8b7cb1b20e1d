package app.results.mapping
