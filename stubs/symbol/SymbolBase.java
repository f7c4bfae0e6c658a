package symbol;

/*
 * Stand-in for the Symbol handheld SDK class of this name: no Symbol device is here.
 */
public abstract class SymbolBase
{
}
