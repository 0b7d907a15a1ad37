package state

enum class LoadStatus { LOADING, SUCCESS, ERROR }
