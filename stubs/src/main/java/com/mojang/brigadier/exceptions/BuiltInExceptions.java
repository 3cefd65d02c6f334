// Stand-in for Brigadier (com.mojang.brigadier): default English built-in error kinds.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions implements BuiltInExceptionProvider {
    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    private static DynamicCommandExceptionType dynamic(String before, String after) {
        return new DynamicCommandExceptionType(value -> new LiteralMessage(before + value + after));
    }

    /** Range errors are created with (found, limit). */
    private static Dynamic2CommandExceptionType range(String kind, String relation) {
        return new Dynamic2CommandExceptionType((found, limit) ->
                new LiteralMessage(kind + " must not be " + relation + " than " + limit + ", found " + found));
    }

    private static final Dynamic2CommandExceptionType DOUBLE_TOO_LOW = range("Double", "less");
    private static final Dynamic2CommandExceptionType DOUBLE_TOO_HIGH = range("Double", "more");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_LOW = range("Float", "less");
    private static final Dynamic2CommandExceptionType FLOAT_TOO_HIGH = range("Float", "more");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_LOW = range("Integer", "less");
    private static final Dynamic2CommandExceptionType INTEGER_TOO_HIGH = range("Integer", "more");
    private static final Dynamic2CommandExceptionType LONG_TOO_LOW = range("Long", "less");
    private static final Dynamic2CommandExceptionType LONG_TOO_HIGH = range("Long", "more");
    private static final DynamicCommandExceptionType LITERAL_INCORRECT = dynamic("Expected literal ", "");
    private static final SimpleCommandExceptionType READER_EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType READER_EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_ESCAPE = dynamic("Invalid escape sequence '", "' in quoted string");
    private static final DynamicCommandExceptionType READER_INVALID_BOOL = dynamic("Invalid bool, expected true or false but found '", "'");
    private static final DynamicCommandExceptionType READER_INVALID_INT = dynamic("Invalid integer '", "'");
    private static final SimpleCommandExceptionType READER_EXPECTED_INT = simple("Expected integer");
    private static final DynamicCommandExceptionType READER_INVALID_LONG = dynamic("Invalid long '", "'");
    private static final SimpleCommandExceptionType READER_EXPECTED_LONG = simple("Expected long");
    private static final DynamicCommandExceptionType READER_INVALID_DOUBLE = dynamic("Invalid double '", "'");
    private static final SimpleCommandExceptionType READER_EXPECTED_DOUBLE = simple("Expected double");
    private static final DynamicCommandExceptionType READER_INVALID_FLOAT = dynamic("Invalid float '", "'");
    private static final SimpleCommandExceptionType READER_EXPECTED_FLOAT = simple("Expected float");
    private static final SimpleCommandExceptionType READER_EXPECTED_BOOL = simple("Expected bool");
    private static final DynamicCommandExceptionType READER_EXPECTED_SYMBOL = dynamic("Expected '", "'");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_COMMAND = simple("Unknown command");
    private static final SimpleCommandExceptionType DISPATCHER_UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR =
            simple("Expected whitespace to end one argument, but found trailing data");
    private static final DynamicCommandExceptionType DISPATCHER_PARSE_EXCEPTION = dynamic("Could not parse command: ", "");

    @Override public Dynamic2CommandExceptionType doubleTooLow() { return DOUBLE_TOO_LOW; }
    @Override public Dynamic2CommandExceptionType doubleTooHigh() { return DOUBLE_TOO_HIGH; }
    @Override public Dynamic2CommandExceptionType floatTooLow() { return FLOAT_TOO_LOW; }
    @Override public Dynamic2CommandExceptionType floatTooHigh() { return FLOAT_TOO_HIGH; }
    @Override public Dynamic2CommandExceptionType integerTooLow() { return INTEGER_TOO_LOW; }
    @Override public Dynamic2CommandExceptionType integerTooHigh() { return INTEGER_TOO_HIGH; }
    @Override public Dynamic2CommandExceptionType longTooLow() { return LONG_TOO_LOW; }
    @Override public Dynamic2CommandExceptionType longTooHigh() { return LONG_TOO_HIGH; }
    @Override public DynamicCommandExceptionType literalIncorrect() { return LITERAL_INCORRECT; }
    @Override public SimpleCommandExceptionType readerExpectedStartOfQuote() { return READER_EXPECTED_START_OF_QUOTE; }
    @Override public SimpleCommandExceptionType readerExpectedEndOfQuote() { return READER_EXPECTED_END_OF_QUOTE; }
    @Override public DynamicCommandExceptionType readerInvalidEscape() { return READER_INVALID_ESCAPE; }
    @Override public DynamicCommandExceptionType readerInvalidBool() { return READER_INVALID_BOOL; }
    @Override public DynamicCommandExceptionType readerInvalidInt() { return READER_INVALID_INT; }
    @Override public SimpleCommandExceptionType readerExpectedInt() { return READER_EXPECTED_INT; }
    @Override public DynamicCommandExceptionType readerInvalidLong() { return READER_INVALID_LONG; }
    @Override public SimpleCommandExceptionType readerExpectedLong() { return READER_EXPECTED_LONG; }
    @Override public DynamicCommandExceptionType readerInvalidDouble() { return READER_INVALID_DOUBLE; }
    @Override public SimpleCommandExceptionType readerExpectedDouble() { return READER_EXPECTED_DOUBLE; }
    @Override public DynamicCommandExceptionType readerInvalidFloat() { return READER_INVALID_FLOAT; }
    @Override public SimpleCommandExceptionType readerExpectedFloat() { return READER_EXPECTED_FLOAT; }
    @Override public SimpleCommandExceptionType readerExpectedBool() { return READER_EXPECTED_BOOL; }
    @Override public DynamicCommandExceptionType readerExpectedSymbol() { return READER_EXPECTED_SYMBOL; }
    @Override public SimpleCommandExceptionType dispatcherUnknownCommand() { return DISPATCHER_UNKNOWN_COMMAND; }
    @Override public SimpleCommandExceptionType dispatcherUnknownArgument() { return DISPATCHER_UNKNOWN_ARGUMENT; }
    @Override public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return DISPATCHER_EXPECTED_ARGUMENT_SEPARATOR; }
    @Override public DynamicCommandExceptionType dispatcherParseException() { return DISPATCHER_PARSE_EXCEPTION; }
}
