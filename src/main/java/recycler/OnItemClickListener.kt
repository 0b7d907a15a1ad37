package recycler

interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
