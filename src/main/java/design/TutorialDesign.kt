package design

/** How the tutorial is laid out: how many pages it has. */
class TutorialDesign(val pageCount: Int)
