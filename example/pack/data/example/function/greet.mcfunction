# A schedule block over several lines: joined into one command by the function file reader (FunctionLoaderMixin)
mp:schedule greet append 40 {
    mp:chatclear;
    mp:perspective first_person
}
