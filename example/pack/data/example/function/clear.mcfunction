# Clears the chat of the player it runs for
mp:chatclear
