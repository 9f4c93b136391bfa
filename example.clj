(import 'talvotro.reader.Memory)

(doseq [message *command-line-args*]
  (println @(Memory. message)))
