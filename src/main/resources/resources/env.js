// Environment script evaluated by every EngineJS when it is created, before any other script.
// Put here what all scripts share.
