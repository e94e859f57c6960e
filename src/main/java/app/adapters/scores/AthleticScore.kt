package app.adapters.scores

/** A game score, under the name the lists' shared diff (MultiTypeItemCallback case 21) uses. */
typealias AthleticScore = athletics.model.AthleticScore
