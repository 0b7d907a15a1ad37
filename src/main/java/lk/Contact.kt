package lk

data class Contact(val name: String, val number: String)
